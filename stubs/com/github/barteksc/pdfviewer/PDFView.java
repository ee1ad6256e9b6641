package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.InputStream;

/**
 * Stand-in for the PDF viewer, whose renderer is native pdfium code that can't run here. It
 * shows the text of the chosen pages, read with Apache PDFBox. Pages are 0-based indexes, as the
 * viewer counts them; a missing asset or a page outside the document is logged and shows nothing.
 */
public class PDFView extends TextView {
    private static final String TAG = "PDFView";

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;
        private int[] pageNumbers;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator pages(int... pageNumbers) {
            this.pageNumbers = pageNumbers;
            return this;
        }

        public void load() {
            StringBuilder text = new StringBuilder();
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                PDFTextStripper stripper = new PDFTextStripper();
                for (int page : pageNumbers) {
                    if (page < 0 || page >= document.getNumberOfPages()) {
                        throw new IllegalArgumentException("Page " + page + " is not in " + assetName);
                    }
                    stripper.setStartPage(page + 1);
                    stripper.setEndPage(page + 1);
                    text.append(stripper.getText(document));
                }
            } catch (Exception e) {
                Log.e(TAG, "Cannot load " + assetName, e);
                text.setLength(0);
            }
            setText(text);
        }
    }
}
