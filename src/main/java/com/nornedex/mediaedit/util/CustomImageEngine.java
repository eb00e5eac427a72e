package com.nornedex.mediaedit.util;

/**
 * PictureSelector 图片加载引擎，头像选择使用；加载方式与 GlideEngine 相同
 */
public class CustomImageEngine extends GlideEngine {
}
