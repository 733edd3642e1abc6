/*
 * A bottom sheet with two actions: adding a dream role and viewing positions. onCreate builds the
 * auth header from the session's login response and creates the API service. onCreateView inflates
 * the layout, binds the views and then attaches the click handlers. Both handlers open a
 * full-screen dialog with a transparent background and then dismiss the sheet. When a role is
 * added through the add dialog, the PositionsChangedListener given to the constructor is told, if
 * there is one.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.AddDreamRolePositionDialog;
import com.zennenor.compasslearningacademy.dialog.CareerViewPositionDialog;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.network.ApiClient;
import app.util.AppLogger;
import app.util.UserSession;

public class CareerAdvancementBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.add_dream_role)
    AppCompatTextView textAddDreamRole;

    @BindView(R.id.view_position)
    AppCompatTextView textViewPosition;

    @BindView(R.id.layout_language)
    LinearLayout linearLayout;

    @BindView(R.id.layout_bottomsheet)
    LinearLayout bootomSheet;

    private List dreamRoles;
    private AddDreamRolePositionDialog addDreamRoleDialog;
    private CareerViewPositionDialog viewPositionDialog;

    private PositionsChangedListener listener;

    View rootView;
    private APIInterface apiService;
    String authHeader;



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // If reading the session token or building the service throws, the error is logged and
            // authHeader and apiService stay null. Creation of the sheet still continues.
            authHeader = UserSession.loginResponse.getToken_type() + " " +UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception ex){
            AppLogger.logError(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.carrer_advancement_more_options, container, false);
        // The text views stay null until this bind runs, so setupClickListeners must come after
        // it.
        ButterKnife.bind(this, rootView);
        setupClickListeners();
        return rootView;
    }


    private void setupClickListeners() {

        textAddDreamRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The dialog gets the roles list held by this sheet as it stands. Its callback
                    // reads this sheet's listener field and skips the call when the field is null.
                    addDreamRoleDialog = new AddDreamRolePositionDialog(getContext(), dreamRoles, new AddDreamRolePositionDialog.RoleAddedListener() {
                        @Override
                        public void onRoleAdded() {
                            if (listener!= null){
                                listener.onPositionsChanged();
                            }
                        }
                    });
                    // The window is resized and its background cleared before show, so the dialog
                    // opens filling the screen.
                    addDreamRoleDialog.getWindow().setLayout(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
                    addDreamRoleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    addDreamRoleDialog.show();
                    // The sheet closes once the dialog is shown. The dialog's callback still holds
                    // this sheet, so onRoleAdded can reach the listener after the dismiss.
                    dismiss();
            }
        });

        textViewPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view-position dialog gets only a context, with no roles and no listener.
                viewPositionDialog = new CareerViewPositionDialog(getContext());
                viewPositionDialog.getWindow().setLayout(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
                viewPositionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewPositionDialog.show();
                dismiss();
            }
        });
    }



    // The framework recreates the sheet through this one, so it then has no roles and no listener.
    public CareerAdvancementBottomSheet() {
    }

    /**
     * Callers supply the roles shown in the add dialog and the listener to notify. The listener
     * may be null because onRoleAdded checks it.
     */
    public CareerAdvancementBottomSheet(List dreamRoles, PositionsChangedListener listener) {
        this.dreamRoles = dreamRoles;
        this.listener = listener;
    }



    // Callback interface
    public interface PositionsChangedListener {
        /**
         * Called after the add-role dialog reports that a role was added.
         */
        void onPositionsChanged();
    }
}
