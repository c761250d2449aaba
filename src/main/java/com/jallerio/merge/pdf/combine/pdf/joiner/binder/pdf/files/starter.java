package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

/**
 * The starter module has no code of its own: the other modules only name it as a field type.
 */
public class starter {
}
