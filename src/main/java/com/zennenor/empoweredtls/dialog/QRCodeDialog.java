/*
 * Shows a QR code built from the profile's id, user id, name and email. onCreate starts a
 * background task that serialises those values as JSON, encodes them with ZXing at 400 by 400 and
 * turns the matrix into a bitmap. Back on the main thread, the task hides the progress bar and
 * shows the image. If building the code fails, qrBitmap stays null and an empty image view is
 * shown.
 */
package com.zennenor.empoweredtls.dialog;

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

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.ujjivan.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.json.JSONObject;

public class QRCodeDialog extends Dialog {

  @BindView(R.id.btnClose)
  LinearLayout btnClose;
  @BindView(R.id.qrCodeImage)
  AppCompatImageView qrCodeImage;
  @BindView(R.id.QRProgress)
  ProgressBar QRProgress;

  private ModelProfile profile;
  private Context context;
  /**
   * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main thread
   * after the background step returns.
   */
  Bitmap qrBitmap;

  public QRCodeDialog(Context context, ModelProfile profile) {
    super(context);
    this.context = context;
    this.profile = profile;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qr_code_dialog);
    ButterKnife.bind(this);

    QrGenerateTask qrGenerateTask = new QrGenerateTask();
    qrGenerateTask.execute();

    btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
  }

  public class QrGenerateTask extends AsyncTask<Void, String, String> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
      try {
        JSONObject object = new JSONObject();
        // JSONObject.put with a null value removes the key instead of storing null, so missing
        // profile fields are left out of the encoded text.
        object.put("Id", profile.getId());
        object.put("UserId", profile.getUserId());
        object.put("UserName", profile.getUserName());
        object.put("UserEmail", profile.getEmailId());

        try {
          MultiFormatWriter writer = new MultiFormatWriter();
          int width = 400;
          int height = 400;

          BitMatrix matrix = writer.encode(object.toString(), BarcodeFormat.QR_CODE, width, height, null);

          //Converting Bit matrix to a Bitmap
          width = matrix.getWidth();
          height = matrix.getHeight();

          // Pixels are stored row by row, so (x, y) lands at y * width + x. At 400 by 400 that is
          // 160000 entries, and (3, 2) is index 2 * 400 + 3 = 803.
          int[] pixels = new int[width * height];
          for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
              // true from matrix.get(x, y) becomes black, false becomes white.
              pixels[offset + x] = matrix.get(x, y) ? context.getResources().getColor(android.R.color.black) : context.getResources().getColor(android.R.color.white);
            }
          }
          qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

          qrBitmap.setPixels(pixels, 0, 400, 0, 0, width, height);

        } catch (WriterException e) {
          e.printStackTrace();
        }

      } catch (Exception ignore) {

      }


      // The result is ignored; onPostExecute reads qrBitmap instead.
      return null;
    }

    @Override
    protected void onPostExecute(String s) {
      super.onPostExecute(s);

      QRProgress.setVisibility(View.GONE);
      qrCodeImage.setImageBitmap(qrBitmap);
      qrCodeImage.setVisibility(View.VISIBLE);
    }
  }

}
