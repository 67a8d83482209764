succ
