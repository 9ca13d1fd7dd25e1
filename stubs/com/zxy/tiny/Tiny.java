// Stand-in for the Tiny image compressor (com.zxy.tiny.Tiny), which is not served: it decodes each
// image, scales it so its longer side is at most 1280 px, writes it as a JPEG of quality 80 with
// Android's Bitmap into a new file in the temporary directory (the app's cache directory on
// Android), and calls back on the main thread. The work runs on a thread of its own. A file that
// cannot be compressed is handed back as it is, with isSuccess false.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Source source(File file) {
        return new Source(new File[]{file});
    }

    public Source source(File[] files) {
        return new Source(files);
    }

    /**
     * The app uses the defaults: longer side at most 1280 px, JPEG quality 80.
     */
    public static class FileCompressOptions {
    }

    public static class Source {
        private final File[] files;

        Source(File[] files) {
            this.files = files;
        }

        public FileJob asFile() {
            return new FileJob(files[0]);
        }

        public BatchFileJob batchAsFile() {
            return new BatchFileJob(files);
        }
    }

    public static class FileJob {
        private final File file;

        FileJob(File file) {
            this.file = file;
        }

        public FileJob withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String out = shrink(file);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(out != null, out != null ? out : file.getPath());
                        }
                    });
                }
            }).start();
        }
    }

    public static class BatchFileJob {
        private final File[] files;

        BatchFileJob(File[] files) {
            this.files = files;
        }

        public BatchFileJob withOptions(FileCompressOptions options) {
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean success = true;
                    final String[] outs = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        outs[i] = shrink(files[i]);
                        if (outs[i] == null) {
                            success = false;
                            outs[i] = files[i].getPath();
                        }
                    }
                    final boolean allDone = success;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(allDone, outs);
                        }
                    });
                }
            }).start();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The path of the compressed copy, or null when the file is no image or cannot be written.
     */
    private static String shrink(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        // Decoding at a power-of-two fraction first keeps a large photo from filling the memory.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        try {
            File out = File.createTempFile("tiny", ".jpg");
            OutputStream stream = new FileOutputStream(out);
            try {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                    return out.getPath();
                }
            } finally {
                stream.close();
            }
            out.delete();
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
