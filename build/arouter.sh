#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, process-classes) with the compile class path as $1: ARouter's routes.
# Runs arouter-compiler's processors once (javac, module "app") over the compiled classes, Java and Kotlin
# alike, that carry ARouter's annotations, and compiles what they generate into target/classes; then
# registers the route classes in LogisticsCenter.loadRouterMap() as ARouter's auto-register plugin does
# (ARouter's dex scan finds nothing on a JVM). target/arouter-lib holds the compiler and ASM (pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
CP=$1
LIB=$T/arouter-lib
GEN=$T/generated-sources/arouter
JETIFIED=$T/arouter/jetified
ROUTES=$T/classes/com/alibaba/android/arouter/routes

# ARouter as Jetifier leaves it in an androidx build: arouter-compiler (once, into target/arouter/jetified) and
# arouter-api's classes in target/classes (in place, until none names an android.support class)
[ -d $JETIFIED ] || java -cp "$LIB/*" build/ARouterRegister.java jetify $LIB/arouter-compiler-*.jar $JETIFIED
API=$T/classes/com/alibaba/android/arouter
grep -rqlE 'android[/.]support[/.]' $API && java -cp "$LIB/*" build/ARouterRegister.java jetify $API $API

# the app's annotated classes (ARouter's own classes carry their routes in the AAR, module arouterapi)
CLASSES=$(cd $T/classes && grep -rl --include='*.class' 'Lcom/alibaba/android/arouter/facade/annotation/' . \
  | grep -v '^\./com/alibaba/android/arouter/' | sed -e 's|^\./||' -e 's|\.class$||' -e 's|[/$]|.|g' | sort || true)
# routes of an earlier run go; the AAR's stay
find $ROUTES -name 'ARouter$$*' ! -name '*$$arouterapi.class' ! -name 'ARouter$$Group$$arouter.class' -delete
rm -rf $GEN; mkdir -p $GEN
if [ -n "$CLASSES" ]; then
  # one javac: the processors' rounds over the classes, then the sources they generate into target/classes
  javac -implicit:none -nowarn -processorpath "$JETIFIED$(printf ':%s' $LIB/*.jar)" -AAROUTER_MODULE_NAME=app \
    -cp "$CP" -s $GEN -d $T/classes $CLASSES
fi
java -cp "$LIB/*" build/ARouterRegister.java register $T/classes
# a copy of arouter-api that an older build unpacked into target/test-classes would hide these classes in tests
rm -rf $T/test-classes/com/alibaba/android/arouter
