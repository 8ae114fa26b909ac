package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer library's view, which no registry serves: it renders nothing. It
 * holds only what PdfView calls; load() opens the asset through the view's context, and a missing
 * file is logged as an error, as the library does when no error listener is set.
 */
public class PDFView extends View {

    private String assetName;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Here this returns the view itself and load() only opens and logs the asset. In the library,
     * fromAsset returns a Configurator whose load() renders pages.
     */
    public PDFView fromAsset(String assetName) {
        this.assetName = assetName;
        return this;
    }

    public void load() {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            Log.d("PDFView", assetName + ": " + in.available() + " bytes");
        } catch (IOException e) {
            Log.e("PDFView", "load pdf error", e);
        }
    }
}
