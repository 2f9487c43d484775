package io;

/**
 * Base of the file helpers; the extension functions are static and sit in FileExtensions.
 */
abstract class BaseFileUtils {
}
