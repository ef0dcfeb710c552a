// Stand-in for TedBottomPicker (gun0912.tedbottompicker), which is not served for the support library.
// It is a headless fragment that lets the user pick an image through Android's own picker and hands the
// listener a file:// Uri of a copy in the app's cache dir.
package gun0912.tedbottompicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TedBottomPicker extends Fragment {

    private static final String TAG = "TedBottomPicker";
    private static final int REQUEST_PICK_IMAGE = 1;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    private OnImageSelectedListener onImageSelectedListener;

    public static class Builder {
        private OnImageSelectedListener onImageSelectedListener;

        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            onImageSelectedListener = listener;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.onImageSelectedListener = onImageSelectedListener;
            return picker;
        }
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, TAG).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored by the FragmentManager, the picker has lost its listener, so the pick is dropped.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = File.createTempFile("picked", ".jpg", requireContext().getCacheDir());
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                onImageSelectedListener.onImageSelected(Uri.fromFile(file));
            } catch (IOException e) {
                Log.e(TAG, "The picked image could not be read", e);
            }
        }
        requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
