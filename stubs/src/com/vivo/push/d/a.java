// Stand-in for vivo push (com.vivo.push.d.a): a push action request body around its parameters.
package com.vivo.push.d;

final class a {

    final g params;

    a(g params) {
        this.params = params;
    }
}
