package billing2;

/** Marks the Builder constructor that only ProductParams.newBuilder calls. */
final class BuilderMarker {
}
