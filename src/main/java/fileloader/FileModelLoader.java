/*
 * Glide decoder that accepts every File and returns the same File wrapped as a resource. No file
 * content is read, and the requested size and options are ignored.
 */
package fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {



    /**
     * True for every file and option set, so this decoder never declines an input.
     */
    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File file, int width, int height,
                                               @NonNull Options options) {
        return new FileResource(file);
    }


}
