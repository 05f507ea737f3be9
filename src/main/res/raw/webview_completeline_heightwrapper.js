// Height (in CSS pixels) of the content cut after the last line that fits into maxHeight.
function computeWrappedContentHeight(maxHeight) {
    var fullHeight = document.body.scrollHeight;
    if (fullHeight <= maxHeight) {
        return fullHeight;
    }
    var lineHeight = parseFloat(window.getComputedStyle(document.body).lineHeight);
    if (!(lineHeight > 0)) {
        lineHeight = parseFloat(window.getComputedStyle(document.body).fontSize) * 1.2;
    }
    return Math.floor(maxHeight / lineHeight) * lineHeight;
}
