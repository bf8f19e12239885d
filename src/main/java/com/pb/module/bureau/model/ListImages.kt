/*
 * Wraps a read-only list of Image values in a single data class value.
 */
package com.pb.module.bureau.model

import com.pb.module.common.view.model.Image

data class ListImages(val images: List<Image>)
