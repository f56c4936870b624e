package movies.home

import ma.a1_2

suspend fun BaseFragment.runBlock() {
    // Runs a FragmentBlock bound to this fragment through a1_2.o0.
    a1_2.o0(this, FragmentBlock(this, null))
}
