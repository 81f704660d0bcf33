# Builds the app's resource table under the ids of R.java and checks that each id finds its resource.
set -e
version=14-robolectric-10818077
jar=$HOME/.m2/repository/org/robolectric/android-all/$version/android-all-$version.jar
[ -f "$jar" ] || mvn -q dependency:get -Dartifact=org.robolectric:android-all:$version
R=src/main/java/com/sellerex/books25532/R.java
mkdir -p target/classes
javac -d target/classes $R
awk '/ class /{t=$5} / int /{n=$4; if (t=="style") gsub(/_/, ".", n)
  printf "com.sellerex.books25532:%s/%s = 0x%x\n", t, n, $6}' $R >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I "$jar" --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/app.apk target/res.zip
aapt2 dump resources target/app.apk >target/dump.txt
awk 'NR == FNR {if ($1 == "resource") have[$2 " " $3]; next}
  {split($1, n, ":")} ($3 " " n[2]) in have {p++; next} {print; f++}
  END {print p + 0 " passed, " f + 0 " failed"; exit f > 0}' target/dump.txt target/ids.txt
