// Stand-in for AndEngine's VertexBufferObjectManager: an opaque token, nothing is uploaded.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
