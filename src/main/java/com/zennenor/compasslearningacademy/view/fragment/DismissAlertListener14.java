/*
 * Dismisses its CustomAlertDialog when the positive button fires. The constructor stores the
 * dialog and the course-details fragment, and neither reference changes afterwards.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;

class DismissAlertListener14 implements CustomAlertDialog.PositiveClickListener {
    final FragmentCourseDetails outer;
    final CustomAlertDialog dialog;

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
    }

    DismissAlertListener14(FragmentCourseDetails outer, CustomAlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
}
