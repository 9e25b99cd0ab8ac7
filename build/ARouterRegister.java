import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Run by build/arouter.sh (java build/ARouterRegister.java, ASM on the class path). Two jobs that the
 * Android Gradle build does for ARouter and Maven doesn't:
 *   jetify JAR OUT      copies arouter-compiler's classes that name android.support.v4.app.Fragment into
 *                       OUT with androidx.fragment.app.Fragment in its place (what Jetifier does to it);
 *   register CLASSES    ARouter's auto-register plugin: puts register("...ARouter$$Root$$m") (and
 *                       Providers, Interceptors) calls for every such class under CLASSES into
 *                       LogisticsCenter.loadRouterMap(), which then sets registerByPlugin.
 */
public class ARouterRegister {
    static final String ROUTES = "com/alibaba/android/arouter/routes/";
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        if (args[0].equals("jetify")) jetify(Path.of(args[1]), Path.of(args[2]));
        else register(Path.of(args[1]));
    }

    static void jetify(Path jar, Path out) throws IOException {
        try (JarFile file = new JarFile(jar.toFile())) {
            for (JarEntry entry : file.stream().toList()) {
                if (!entry.getName().endsWith(".class")) continue;
                byte[] bytes;
                try (InputStream in = file.getInputStream(entry)) { bytes = in.readAllBytes(); }
                if (!new String(bytes, "ISO-8859-1").contains("android.support.v4.app.Fragment")) continue;
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public FieldVisitor visitField(int access, String name, String desc, String sig, Object value) {
                        return super.visitField(access, name, desc, sig, androidx(value));
                    }

                    @Override
                    public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                        return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, desc, sig, exc)) {
                            @Override
                            public void visitLdcInsn(Object value) { super.visitLdcInsn(androidx(value)); }
                        };
                    }
                }, 0);
                Path target = out.resolve(entry.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, writer.toByteArray());
            }
        }
    }

    static Object androidx(Object value) {
        return "android.support.v4.app.Fragment".equals(value) ? "androidx.fragment.app.Fragment" : value;
    }

    static void register(Path classes) throws IOException {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.list(classes.resolve(ROUTES))) {
            files.map(f -> f.getFileName().toString()).sorted()
                .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class"))
                .forEach(n -> names.add((ROUTES + n.substring(0, n.length() - 6)).replace('/', '.')));
        }
        Path center = classes.resolve(CENTER + ".class");
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(Files.readAllBytes(center)).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                return name.equals("loadRouterMap") ? new LoadRouterMap(mv, names) : mv;
            }
        }, 0);
        Files.write(center, writer.toByteArray());
        System.out.println("ARouter: registered " + names.size() + " route classes in LogisticsCenter");
    }

    /** Drops the register calls of an earlier run and adds one for each route class before return. */
    static class LoadRouterMap extends MethodVisitor {
        final List<String> names;
        String pending;

        LoadRouterMap(MethodVisitor mv, List<String> names) {
            super(Opcodes.ASM9, mv);
            this.names = names;
        }

        void flush() {
            if (pending != null) super.visitLdcInsn(pending);
            pending = null;
        }

        @Override
        public void visitLdcInsn(Object value) {
            flush();
            if (value instanceof String s) pending = s;
            else super.visitLdcInsn(value);
        }

        @Override
        public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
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
            flush();
            super.visitFieldInsn(opcode, owner, name, desc);
        }
    }
}
