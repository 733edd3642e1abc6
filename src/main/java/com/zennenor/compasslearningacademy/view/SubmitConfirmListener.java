/*
 * Confirms a submit from the dialog: the positive click first closes the given dialog, then calls
 * submitAssessment on the given activity to build and post the answers.
 */
package com.zennenor.compasslearningacademy.view;

import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;

class SubmitConfirmListener implements CustomAlertDialog.PositiveClickListener {
    final ActitvityManagerEvalAssessment assessment;
    final CustomAlertDialog dialog;

    SubmitConfirmListener(ActitvityManagerEvalAssessment assessment,CustomAlertDialog dialog) {
        this.assessment = assessment;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
        assessment.submitAssessment();
    }
}
