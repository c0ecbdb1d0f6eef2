sh run.sh 'lagtest start 0' 'lagtest start 20' 'lagtest status' '/lagtest stop' 'lagtest stop' | diff test/expected.txt -
