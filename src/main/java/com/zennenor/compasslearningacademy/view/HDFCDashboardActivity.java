/*
 * Declares an activity that adds nothing to what ActivityBase provides.
 */
package com.zennenor.compasslearningacademy.view;

public class HDFCDashboardActivity extends ActivityBase {
}
