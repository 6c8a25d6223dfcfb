/*
 * Makes Robolectric's DexFile report, as its class names, the classes directly inside the routes
 * package on the test class path. Without it, ARouter's scan finds nothing. getClassNameList
 * visits every class path root holding that package, both directories and jars. It passes each
 * file or entry path to add, which keeps direct .class children only and turns them into dotted
 * names. The result is sorted and has no duplicates.
 */
package com.ixraria.zhuchengjiaoyu;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Host work: Robolectric has no dex files, so DexFile's native getClassNameList returns null. This
 * shadow answers with the ARouter route classes on the test class path, so ARouter.init's own scan
 * finds them.
 */
@Implements(DexFile.class)
public class RoutesDexFileShadow extends ShadowDexFile {
    /**
     * The path uses slashes, so it matches both directory resource lookups and jar entry names.
     */
    static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) {
        // The TreeSet sorts the names and drops a class found under more than one class path root.
        TreeSet<String> names = new TreeSet<>();
        try {
            // The cookie is ignored, so every DexFile reports the same list.
            Enumeration<URL> urls = RoutesDexFileShadow.class.getClassLoader().getResources(ROUTES);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    // listFiles gives null when the path is not a readable directory; that root is
                    // skipped.
                    if (files == null) continue;
                    for (File f : files) add(names, ROUTES + "/" + f.getName());
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    // With caching off, closing this JarFile at the end of the try cannot close a
                    // copy that other connections share.
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        // Every entry in the jar is offered to add, which does the filtering.
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) add(names, e.nextElement().getName());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            // IOException and URISyntaxException are wrapped in an unchecked exception because the
            // shadowed method declares no checked exceptions.
            throw new IllegalStateException(e);
        }
        return names.toArray(new String[0]);
    }

    private static void add(TreeSet<String> names, String path) {
        // Only .class files directly in the package are kept. "routes/X.class" becomes
        // "com.alibaba.android.arouter.routes.X", while "routes/a/B.class" is rejected by the
        // second-slash check. The substring drops the six characters of ".class".
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class") && path.indexOf('/', ROUTES.length() + 1) < 0) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
