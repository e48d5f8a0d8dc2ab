/*
 * Shows the text of the license.txt asset in one TextView, with the action bar hidden; the file is
 * read whole into a string during onCreate.
 */
package net.quavator.quavator.view;

import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.ActivityLicenseBinding;

public class LicenseActivity extends BaseActivity {
    private ActivityLicenseBinding binding;

    private String assetTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLicenseBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        
        getSupportActionBar().hide();

        setLayout();

    }

    private void setLayout(){

        try {
            assetTxt = readText("license.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If reading failed, assetTxt is still null, and a TextView shows null as empty text.
        binding.tvLicense.setText(assetTxt);
    }

    //assets 에서 txt 파일 읽어오기
    private String readText(String fileName) throws IOException {
        InputStream txt = getAssets().open(fileName);

        // The asset's available byte count is taken as its full size and read in one call into a
        // buffer of that length.
        int size = txt.available();

        byte[] buffer = new byte[size];
        txt.read(buffer);

        txt.close();

        // Decodes with the platform default charset, which is UTF-8 on Android.
        return new String(buffer);

    }

}
