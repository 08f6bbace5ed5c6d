package com.belvitec.game.app.bean

/**
 * Only callback may be null and omitted; the other three are required.
 */
data class OSSToken(
    //OSS_URL
    val url: String,
    //bucket名
    val bucket: String,
    //path
    val path: String,
    //回调
    val callback: String? = null
)
