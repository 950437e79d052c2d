/*
 * Wraps a File as a Glide resource, using SimpleResource's handling of the held object.
 */
package fileloader;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {


    public FileResource(File data) {
        super(data);
    }

}
