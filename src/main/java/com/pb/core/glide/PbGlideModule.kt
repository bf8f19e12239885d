package com.pb.core.glide

import com.bumptech.glide.module.AppGlideModule as a_2

/**
 * Declares no members; all behaviour comes from the superclass.
 */
class PbGlideModule : a_2() {}
