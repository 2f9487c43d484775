/*
 * Returns the text after the last dot in a file's name, or an empty string if there is no dot; for
 * example, "a.tar.gz" gives "gz".
 */
package io;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

abstract class FileExtensions extends BaseFileUtils {
    private FileExtensions() {
    }

    public static String getExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return StringsKt.substringAfterLast(name, '.', "");
    }
}
