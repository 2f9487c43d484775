package billing2;

/** Marks the ProductParams constructor that only Builder.build calls. */
final class SyntheticMarker {
}
