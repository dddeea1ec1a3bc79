package calypso.tools.nvision;

/**
 * The record editor's run state switch (0 in normal runs).
 */
class NvisionState {
    static int flag = 0;
}
