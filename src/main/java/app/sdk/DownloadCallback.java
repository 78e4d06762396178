/*
 * Receives download results: loaded files with an index, a parsed SVGA entity, and completion.
 */
package app.sdk;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.util.List;

public interface DownloadCallback {

    void onFilesLoaded(List<File> files, int index);
    void onSvgaLoaded(SVGAVideoEntity entity);
    void onComplete();
}
