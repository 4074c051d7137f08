/* Stand-in for Google's text recognition (not served here): hands the frame's bitmap on to Debian's
 * tesseract, and makes a TextBlock of each block that it reads. */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer a() {
            return new TextRecognizer();
        }
    }

    /** Whether tesseract can be run. */
    public boolean b() {
        try {
            return new ProcessBuilder("tesseract", "--version").redirectErrorStream(true).start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    /** Detects the blocks of text, keyed by tesseract's block number. */
    public SparseArray<TextBlock> a(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        try {
            File image = File.createTempFile("frame", ".png");
            try (OutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(tesseract.getInputStream(), StandardCharsets.UTF_8));
            SparseArray<Rect> boxes = new SparseArray<>();
            SparseArray<StringBuilder> texts = new SparseArray<>();
            SparseArray<String> lastLines = new SparseArray<>();
            reader.readLine(); // the header
            String line;
            while ((line = reader.readLine()) != null) {
                // level, page, block, paragraph, line, word, left, top, width, height, confidence, text
                String[] column = line.split("\t", -1);
                int level = Integer.parseInt(column[0]);
                int block = Integer.parseInt(column[2]);
                // In tesseract's TSV, level 2 rows give each block and its box, and level 5 rows
                // give words; blank words are skipped.
                if (level == 2) {
                    int left = Integer.parseInt(column[6]);
                    int top = Integer.parseInt(column[7]);
                    boxes.put(block, new Rect(left, top, left + Integer.parseInt(column[8]), top + Integer.parseInt(column[9])));
                    texts.put(block, new StringBuilder());
                } else if (level == 5 && !column[11].trim().isEmpty()) {
                    StringBuilder text = texts.get(block);
                    String lineKey = column[3] + "." + column[4];
                    if (text.length() > 0) {
                        text.append(lineKey.equals(lastLines.get(block)) ? " " : "\n");
                    }
                    lastLines.put(block, lineKey);
                    text.append(column[11].trim());
                }
            }
            tesseract.waitFor();
            image.delete();
            for (int i = 0; i < texts.size(); i++) {
                String text = texts.valueAt(i).toString();
                // Blocks with no words get no entry, so the keys can have gaps.
                if (!text.isEmpty()) {
                    blocks.put(texts.keyAt(i), new TextBlock(text, boxes.get(texts.keyAt(i))));
                }
            }
        } catch (IOException | InterruptedException e) {
            Log.e("TextRecognizer", "tesseract failed", e);
        }
        return blocks;
    }

    /** Releases the recognizer; tesseract keeps nothing between frames. */
    public void a() {
    }
}
