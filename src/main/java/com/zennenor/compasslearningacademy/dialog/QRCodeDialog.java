/*
 * Shows a dialog that turns the given profile's id, user id, user name and email into a QR code
 * image. onCreate inflates the layout, binds the views with ButterKnife, starts GenerateQrTask and
 * wires the close button to dismiss. The task packs the four values into a Gson JSON object off
 * the main thread, encodes it with ZXing and paints the result into the shared qrBitmap field.
 * Back on the main thread it hides the progress bar and shows that bitmap. The task's String
 * result is always null, so data passes between the two phases only through qrBitmap.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfile;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.gson.JsonObject;

public class QRCodeDialog extends Dialog {

    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.QRProgress)
    ProgressBar QRProgress;
    @BindView(R.id.qrCodeImage)
    AppCompatImageView qrCodeImage;

    /**
     * Written by doInBackground on a worker thread and read by showQrCode on the main thread. It
     * stays null if encoding throws, and the image view is then shown with no bitmap.
     */
    Bitmap qrBitmap;
    private ModelProfile profile;
    private Context context;


    /**
     * Only stores its arguments. The profile getters are not called until the task runs, so the
     * values read are the ones present at that time.
     */
    public QRCodeDialog(Context context, ModelProfile profile) {
        super(context);
        this.context = context;
        this.profile = profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog);
        // Must follow setContentView, because binding looks up btnClose, QRProgress and
        // qrCodeImage in the inflated layout, and btnClose is used just below.
        ButterKnife.bind(this);
        /*QR code generation*/
        new GenerateQrTask().execute();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Every path through doInBackground returns null, so the String passed to onPostExecute
     * carries nothing.
     */
    public class GenerateQrTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The encoded text is this JSON object's string form, with exactly the keys Id,
                // UserId, UserName and UserEmail. Anything that reads the code must expect these
                // names.
                JsonObject dataJSONObject = new JsonObject();
                dataJSONObject.addProperty("Id", profile.getId());
                dataJSONObject.addProperty("UserId", profile.getUserId());
                dataJSONObject.addProperty("UserName", profile.getUserName());
                dataJSONObject.addProperty("UserEmail", profile.getEmailId());
                try {

                    MultiFormatWriter writer = new MultiFormatWriter();

                    // Asks for a 400 by 400 matrix with default hints. The real size is then read
                    // back from the matrix rather than assumed.
                    BitMatrix bitMatrix = writer.encode(dataJSONObject.toString(), BarcodeFormat.QR_CODE, 400, 400, null);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    // Pixels are stored row by row at index y * width + x. For example, with width
                    // 400 the module at x 3, y 2 lands at 803.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // A set module becomes black and an unset one becomes white. Both
                            // colours are looked up from resources for every pixel.
                            pixels[offset + x] = bitMatrix.get(x, y) ? context.getResources().getColor(android.R.color.black) : context.getResources().getColor(android.R.color.white);
                        }
                    }
                    qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    qrBitmap.setPixels(pixels, 0, 400, 0, 0, width, height);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground has returned, so qrBitmap is already set or
         * left null by then.
         */
        @Override
        protected void onPostExecute(String finalResponse) {
            showQrCode(finalResponse);
        }

        /**
         * Swaps the spinner for the image. It must run on the main thread because it changes
         * views.
         */
        protected void showQrCode(String finalResponse) {
            super.onPostExecute(finalResponse);
            QRProgress.setVisibility(View.GONE);
            qrCodeImage.setImageBitmap(qrBitmap);
            qrCodeImage.setVisibility(View.VISIBLE);
        }
    }
}
