# Unpacks the AARs that Maven copied to target/dependency into target/classes and makes R with Debian's aapt.
cd target && mkdir -p gen x && S= && P=com.belvinia.downpic
for a in dependency/*.aar; do
  d=x/${a##*/} && unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res" && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $S --extra-packages $P -J gen -F resources.ap_ && javac -nowarn -d classes $(find gen -name '*.java')
