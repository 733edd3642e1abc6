package com.zennenor.compasslearningacademy.view;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Abstract and declares no members, so a subclass supplies all content.
 */
public  abstract class CareerAdvancementBottomSheet extends BottomSheetDialogFragment {




}
