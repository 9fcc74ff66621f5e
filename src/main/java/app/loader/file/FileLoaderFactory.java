/*
 * Pass-through decoder that turns a File model into a FileFetcher around that same file.
 */
package app.loader.file;

import app.image.pipeline.Options;
import app.image.pipeline.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {

  @Override
  public Resource<File> decode(File model, int width, int height, Options options) {
    return new FileFetcher(model);
  }

  @Override
  public boolean handles(File model, Options options) {
    // No model is rejected.
    return true;
  }
}
