package com.zennenor.compasslearningacademy.view;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennenor.compasslearningacademy.R;

/**
 * Abstract and declares only the add-dream-role view, so a subclass supplies the rest.
 */
public  abstract class CareerAdvancementBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.add_dream_role)
    AppCompatTextView textAddDreamRole;




}
