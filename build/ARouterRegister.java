/*
 * Rewrites compiled classes with ASM in one of two modes chosen by the first argument. jetify
 * reads every .class from a folder or jar into a name-sorted map, skips those whose bytes hold no
 * android.support name, and writes the rest, remapped to androidx names, under OUT at the same
 * relative path. register lists the generated route classes, then rewrites LogisticsCenter.class
 * in place so loadRouterMap calls register with each class name before it returns. LoadRouterMap
 * first drops any such calls already present, so a second run gives the same result.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Run by build/arouter.sh (java build/ARouterRegister.java, ASM on the class path). Two jobs that the
 * Android Gradle build does for ARouter and Maven doesn't:
 *   jetify SRC OUT      what Jetifier does to ARouter in an androidx build: writes the classes of SRC (a jar
 *                       or class folder) that name android.support classes into OUT with the androidx
 *                       classes in their place (arouter-api calls ActivityCompat, arouter-compiler looks
 *                       up the support Fragment);
 *   register CLASSES    ARouter's auto-register plugin: puts register("...ARouter$$Root$$m") (and
 *                       Providers, Interceptors) calls for every such class under CLASSES into
 *                       LogisticsCenter.loadRouterMap(), which then sets registerByPlugin.
 */
public class ARouterRegister {
    /**
     * Folder of the generated route classes; it also becomes the dotted prefix of each registered
     * name.
     */
    static final String ROUTES = "com/alibaba/android/arouter/routes/";
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        // Any first argument other than jetify runs register.
        if (args[0].equals("jetify")) jetify(Path.of(args[1]), Path.of(args[2]));
        else register(Path.of(args[1]));
    }

    static void jetify(Path source, Path out) throws IOException {
        // Keys are relative paths (jar entry names or relativized files), so OUT mirrors the
        // source layout and classes are handled in sorted order.
        Map<String, byte[]> classes = new TreeMap<>();
        if (Files.isDirectory(source)) {
            try (Stream<Path> files = Files.walk(source)) {
                for (Path f : files.filter(f -> f.toString().endsWith(".class")).toList())
                    classes.put(source.relativize(f).toString(), Files.readAllBytes(f));
            }
        } else {
            try (JarFile file = new JarFile(source.toFile())) {
                for (JarEntry entry : file.stream().filter(e -> e.getName().endsWith(".class")).toList())
                    try (InputStream in = file.getInputStream(entry)) { classes.put(entry.getName(), in.readAllBytes()); }
            }
        }
        Remapper androidx = new Remapper() {
            @Override
            public String map(String name) {
                // 27 and 23 are the lengths of the matched prefixes, so only the tail is kept,
                // e.g. android/support/annotation/NonNull becomes androidx/annotation/NonNull.
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                // Must come before the v4/app prefix rule, which would otherwise send Fragment to
                // androidx/core/app/Fragment.
                if (name.equals("android/support/v4/app/Fragment")) return "androidx/fragment/app/Fragment";
                if (name.startsWith("android/support/v4/app/")) return "androidx/core/app/" + name.substring(23);
                return name;
            }

            @Override
            public Object mapValue(Object value) {
                // Dotted names in string constants, e.g. android.support.v4.app.Fragment, go
                // through the same map via slashes and come back as
                // androidx.fragment.app.Fragment; other constants keep the default handling.
                return value instanceof String s && s.startsWith("android.support.")
                    ? map(s.replace('.', '/')).replace('/', '.') : super.mapValue(value);
            }
        };
        for (Map.Entry<String, byte[]> c : classes.entrySet()) {
            // ISO-8859-1 maps each byte to one char, so the names are found in the raw constant
            // pool without parsing; classes failing both checks are not written to OUT at all.
            String text = new String(c.getValue(), "ISO-8859-1");
            if (!text.contains("android/support/") && !text.contains("android.support.")) continue;
            // Flags 0: only names change, so stack sizes and frames are copied as read.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(c.getValue()).accept(new ClassRemapper(writer, androidx), 0);
            Path target = out.resolve(c.getKey());
            Files.createDirectories(target.getParent());
            Files.write(target, writer.toByteArray());
        }
    }

    static void register(Path classes) throws IOException {
        List<String> names = new ArrayList<>();
        // Sorted file names keep the register order the same from run to run.
        try (Stream<Path> files = Files.list(classes.resolve(ROUTES))) {
            // \w excludes $, so nested classes such as ARouter$$Root$$app$1 are skipped; dropping
            // the 6 chars of .class and turning / into . makes ARouter$$Root$$app.class into
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
            files.map(f -> f.getFileName().toString()).sorted()
                .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class"))
                .forEach(n -> names.add((ROUTES + n.substring(0, n.length() - 6)).replace('/', '.')));
        }
        Path center = classes.resolve(CENTER + ".class");
        // COMPUTE_MAXS lets ASM recompute the max stack for the inserted ldc and invokestatic
        // pairs.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(Files.readAllBytes(center)).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                // Only methods named loadRouterMap are wrapped; every other method is copied
                // through unchanged.
                return name.equals("loadRouterMap") ? new LoadRouterMap(mv, names) : mv;
            }
        }, 0);
        // The class file is overwritten in place, which is why calls from an earlier run must be
        // removed rather than added again.
        Files.write(center, writer.toByteArray());
        System.out.println("ARouter: registered " + names.size() + " route classes in LogisticsCenter");
    }

    /** Drops the register calls of an earlier run and adds one for each route class before return. */
    static class LoadRouterMap extends MethodVisitor {
        final List<String> names;
        /**
         * A string constant held back until the next instruction shows whether it is the argument
         * of a register call.
         */
        String pending;

        LoadRouterMap(MethodVisitor mv, List<String> names) {
            super(Opcodes.ASM9, mv);
            this.names = names;
        }

        void flush() {
            // Emits the held string at its original position.
            if (pending != null) super.visitLdcInsn(pending);
            pending = null;
        }

        @Override
        public void visitLdcInsn(Object value) {
            // With two string loads in a row, the first is emitted before the second is held.
            flush();
            if (value instanceof String s) pending = s;
            else super.visitLdcInsn(value);
        }

        @Override
        public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
            // A held string followed by LogisticsCenter.register is a call from an earlier run, so
            // both are dropped.
            if (pending != null && owner.equals(CENTER) && name.equals("register")) {
                pending = null;
                return;
            }
            flush();
            super.visitMethodInsn(opcode, owner, name, desc, itf);
        }

        @Override
        public void visitInsn(int opcode) {
            flush();
            // Each RETURN in the method gets the full list of calls, so a method with several
            // exits registers at every one.
            if (opcode == Opcodes.RETURN) {
                for (String n : names) {
                    super.visitLdcInsn(n);
                    super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                }
            }
            super.visitInsn(opcode);
        }

        @Override
        public void visitFieldInsn(int opcode, String owner, String name, String desc) {
            // Field instructions also release the held string so it stays before them.
            flush();
            super.visitFieldInsn(opcode, owner, name, desc);
        }
    }
}
