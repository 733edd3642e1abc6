package com.zennenor.compasslearningacademy.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Application-level Glide module.
 */
public class MyAppGlideModule extends AppGlideModule {
}
