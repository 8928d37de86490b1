// Stand-in for Glide's obfuscated DataFetcher interface e_2.
package com.bumptech.glide.load.data;

public interface e_2 {
}
