/*
 * Shows one PDF bundled under the assets folder pdffiles, chosen by the "title" extra, which also
 * labels the screen, and lets the user save a copy to the download folder of external storage. The
 * save button copies right away when WRITE_EXTERNAL_STORAGE is granted and otherwise asks for it.
 * The copy starts only from a tap on the button, since the permission callback at most shows a
 * rationale dialog and asks again. copy opens the asset and the target file and hands both streams
 * to copyAssetFiles, which moves the bytes in 1024-byte chunks.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PdfView extends AppCompatActivity {

    String title;
    TextView textView;
    ImageButton imageButton;
    private View view;
    /**
     * Sent with every permission request this activity makes and matched in
     * onRequestPermissionsResult; results under any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE =200 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        PDFView pdfView=(PDFView) findViewById(R.id.pdfView);

        title=getIntent().getStringExtra("title");

        textView=(TextView)findViewById(R.id.word);
        textView.setText(title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A title X loads the asset pdffiles/X.pdf, so the title and the file name must agree. A
        // missing extra yields the path "pdffiles/null.pdf".
        pdfView.fromAsset("pdffiles/"+title+".pdf")
                .load();

        //pdf downloader

        imageButton=(ImageButton)findViewById(R.id.button1);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkPermission())
                    copy(title);
                else
                    requestPermission();
            }
        });

    }

    /**
     *  copy of pdf content
     * @param fileName String value of name of file.
     */
    private void copy(String fileName){
        AssetManager assets = getAssets();

        InputStream in = null;
        OutputStream out = null;
        String state= Environment.getExternalStorageState();
        // The copy is tried only when external storage reports MEDIA_MOUNTED; any other state gets
        // the "SD card not found" toast.
        if(state.equals(Environment.MEDIA_MOUNTED)){

            try{
                in = assets.open("pdffiles/"+fileName+".pdf");
                // FileOutputStream truncates a file that already has this name. If the download
                // folder does not exist, it throws FileNotFoundException, which the catch below
                // shows.
                out = new FileOutputStream(Environment.getExternalStorageDirectory()+"/download/"+fileName+".pdf");
                copyAssetFiles(in, out);
                Toast.makeText(PdfView.this, "Saved in the download folder !",Toast.LENGTH_LONG).show();


            } catch (FileNotFoundException e) {
                // Failures in opening the asset, creating the output file or copying are shown to
                // the user with their message.
                e.printStackTrace();
                Toast.makeText(PdfView.this,e.getMessage(), Toast.LENGTH_LONG).show();
            }
            catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(PdfView.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            finally {
                // Closes what a failure left open. After a copy both are closed already.
                try {
                    if(in!=null)
                        in.close();
                    if(out!=null)
                        out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else
            Toast.makeText(PdfView.this,"SD card not found !", Toast.LENGTH_LONG).show();
    }
    // copies from a stream to another stream and closes both; a read or write failure goes on to
    // the caller, which shows it and closes them
    private static void copyAssetFiles(InputStream in, OutputStream out) throws IOException {

        try {
            // read returns how many bytes it filled, and write passes that count, so a shorter
            // last chunk writes no leftover bytes. For example, a 2500-byte file is written as
            // 1024, 1024 and 452 bytes, and the next read returns -1.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The output is flushed before it is closed, so buffered bytes reach the file.
            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();

        }
    }

    /**
     * Checks against the application context; PERMISSION_GRANTED is the only result treated as
     * allowed.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing here starts a copy. When the result has entries and the system says a rationale
        // should be shown, an OK/Cancel dialog offers to ask again. Every other case, including a
        // grant, just returns.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Returns true when the user has denied the permission before without
                        // choosing to stop being asked, so the dialog appears only after such a
                        // denial.
                        if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                            showMessageOKCancel("To download file, you need to allow access to the permission",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // OK sends a fresh request under the same code,
                                                // which brings the result back through this method.
                                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }
                    }
                }


                break;

        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog and asks for nothing.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(PdfView.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
