mvn -B -q compile dependency:copy-dependencies >&2 && java -cp 'target/classes:target/dependency/*' net.neoforged.neoforge.common.NeoForge "$@"
