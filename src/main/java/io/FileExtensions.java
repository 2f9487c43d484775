package io;

import d6.m_2;

import java.io.File;

abstract class FileExtensions extends BaseFileUtils {
    private FileExtensions() {
    }

    public static String getExtension(File file) {
        m_2.e(file, "<this>");
        // Only the last path segment is examined, so dots in directory names are ignored.
        String name = file.getName();
        m_2.d(name, "getName(...)");
        return l6.f_2.W(name, '.', "");
    }
}
