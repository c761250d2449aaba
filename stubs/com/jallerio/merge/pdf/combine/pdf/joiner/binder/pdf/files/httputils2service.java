// Stand-in for B4A's HttpUtils2 service module: the app's modules only name it as a field type.
package com.jallerio.merge.pdf.combine.pdf.joiner.binder.pdf.files;

public class httputils2service {
}
