/*
 * Wraps a File in a SimpleResource so it can serve as a decoded resource.
 */
package app.loader.file;

import java.io.File;

import resource.SimpleResource;

public class FileFetcher extends SimpleResource<File> {

  public FileFetcher(File file) {
    super(file);
  }
}
