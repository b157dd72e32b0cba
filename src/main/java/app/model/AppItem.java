/*
 * Plain record of one launcher item and its optional children.
 */
package app.model;

import java.util.List;

/**
 * One launcher item: an app, or a folder ("FOLDER") of children.
 */
public class AppItem {

    public String name;
    public String className;
    public String packageName;
    public int id;
    public String type;
    public String tag;
    public List<AppItem> children;

    /**
     * Joins package and class with '/', e.g. pkg and pkg.Main give pkg/pkg.Main; a null part
     * appears as "null".
     */
    public String getCacheKey() {
        return packageName + "/" + className;
    }
}
