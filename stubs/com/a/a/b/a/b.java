// Universal Image Loader's FailReason, under the name the code calls.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason
{
    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
