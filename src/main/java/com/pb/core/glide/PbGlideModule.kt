package com.pb.core.glide

import d4.a_2

/**
 * Declares no members; all behaviour comes from the superclass.
 */
class PbGlideModule : a_2() {}
