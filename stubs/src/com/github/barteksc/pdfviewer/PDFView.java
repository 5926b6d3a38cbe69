// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer): PDFView. Small form: the pages,
// rendered with the platform's PdfRenderer, one under another in a vertical scroll (no zoom).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private OnPageScrollListener onPageScrollListener;
    private boolean swipeEnabled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (onPageScrollListener != null) {
                    int range = pages.getHeight() - getHeight();
                    onPageScrollListener.onPageScrolled(pageAt(scrollY), range > 0 ? 1f * scrollY / range : 0f);
                }
            }
        });
    }

    private int pageAt(int y) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getBottom() > y) {
                return i;
            }
        }
        return Math.max(0, pages.getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Every page is rendered right here, on the calling thread, into a bitmap as wide as the view.
     * The library decodes pages in the background. A file that cannot be opened leaves this view
     * empty with no report, while the library passes the error to its onError listener.
     */
    private void load(Configurator configurator) {
        pages.removeAllViews();
        swipeEnabled = configurator.enableSwipe;
        onPageScrollListener = configurator.onPageScrollListener;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | SecurityException e) {
            // not a readable PDF: nothing is shown
            return;
        }
        final int defaultPage = configurator.defaultPage;
        post(new Runnable() {
            @Override
            public void run() {
                if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
                    scrollTo(0, pages.getChildAt(defaultPage).getTop());
                }
            }
        });
    }

    /** Settings of one document, applied by load(). */
    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private int defaultPage = 0;
        private OnPageScrollListener onPageScrollListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** Pages go one under another; false is the only way this stand-in shows them. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            // The argument is ignored, so pages always stay one under another. The library lays
            // them side by side when this is true.
            return this;
        }

        /** Double-tap zoom: this stand-in does not zoom. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            // The argument is ignored. The library zooms on double-tap when this is enabled, which
            // is its default.
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Annotations: the platform renderer draws them with the page. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** The document's password: this stand-in opens documents without one only. */
        public Configurator password(String password) {
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
