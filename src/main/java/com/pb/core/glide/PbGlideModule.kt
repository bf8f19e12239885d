/*
 * Extends AppGlideModule with no overrides, leaving Glide's defaults unchanged.
 */
package com.pb.core.glide

import com.bumptech.glide.module.AppGlideModule

class PbGlideModule : AppGlideModule() {}
