package com.sellenia.youtubealarm;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads whole text files by path, such as the alarm records left on external storage.
 */
public class TextFileHelper {

    /**
     * Paths are absolute, so the context is not needed to find the files.
     */
    public TextFileHelper(Context context) {
    }

    /**
     * Returns the file's lines joined by line breaks, without a trailing one, or "" when the file
     * cannot be read (for example, when it does not exist).
     */
    public String readTextFile(String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return text.toString();
    }
}
