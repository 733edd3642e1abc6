package com.zennenor.compasslearningacademy.utils;

import x1.a_2;

/**
 * Application-level Glide module.
 */
public class MyAppGlideModule extends a_2 {
}
