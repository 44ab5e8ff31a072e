// Stand-in for an image library's marker interface: a bare type.
package com.bumptech.glide.manager;

public interface l_2 {
}
